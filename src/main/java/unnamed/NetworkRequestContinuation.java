/*
 * Holds the suspended state of NetworkClient.request: the fields keep its saved values, and
 * invokeSuspend stores the resumed result, sets the top bit of label, and re-enters request with
 * placeholder arguments and this continuation.
 */
package unnamed;

import com.velsano.tv.core.network.NetworkClient;

import java.util.Map;

public final class NetworkRequestContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public Map L$3;
    public String L$4;
    public Long L$5;
    public int I$0;
    public Object result;
    public int label;
    public final NetworkClient this$0;

    public NetworkRequestContinuation(NetworkClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return NetworkClient.request(this.this$0, null, null, null, null, null, 0, null, this);
    }
}
