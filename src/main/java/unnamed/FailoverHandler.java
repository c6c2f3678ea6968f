package unnamed;

import kotlin.jvm.functions.Function5;

/**
 * The player's source-switch callback (id, source id, episode id, failed URL, position in ms),
 * a Kotlin function of five arguments answering whether another source was taken; tryFailover is
 * the call under the name the player's listener uses.
 */
public interface FailoverHandler extends Function5<Object, Object, Object, Object, Object, Object> {
    default Object tryFailover(Object id, Object sourceId, Object episodeId, Object url, Object positionMs) {
        return invoke(id, sourceId, episodeId, url, positionMs);
    }
}
