/*
 * Holds the suspended state of ApiService.fetch: the resume result, a state label, and the
 * service, query and page locals kept across a suspension.
 */
package unnamed;

import com.velsano.tv.core.api.ApiService;

public final class ApiFetchContinuation extends ContinuationBase {
    public Object result;
    public final ApiService owner;
    public int label;
    public ApiService service;
    public String query;
    public int page;

    public ApiFetchContinuation(ApiService apiService, ContinuationBase continuation) {
        super(continuation);
        this.owner = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments mean fetch must take its inputs from the fields saved here; the
        // sign bit set on label marks this call as a resumption.
        return this.owner.fetch(null, 0, this);
    }
}
