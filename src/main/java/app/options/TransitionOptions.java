/*
 * Holds a transition's properties as a JSONObject and merges another transition's properties into
 * it in place. Both merge methods walk the source's keys. mergeWith overwrites every key, and
 * mergeWithDefaults adds only the keys this one lacks. Example: {duration:300} merged with
 * {duration:500} gives 500, and defaults {duration:1,x:2} then add only x.
 */
package app.options;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/** A transition's properties, kept as given; null is an empty transition. */
public final class TransitionOptions {
    public final JSONObject properties;

    public TransitionOptions(JSONObject properties) {
        this.properties = properties == null ? new JSONObject() : properties;
    }

    /** Each property of the other replaces this one's. */
    public void mergeWith(TransitionOptions other) {
        merge(other, true);
    }

    /** Only the properties that this one lacks are taken from the defaults. */
    public void mergeWithDefaults(TransitionOptions defaults) {
        merge(defaults, false);
    }

    private void merge(TransitionOptions from, boolean replace) {
        for (Iterator<String> keys = from.properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (replace || !properties.has(key)) {
                try {
                    properties.put(key, from.properties.get(key));
                } catch (JSONException e) {
                    // JSONObject.get declares JSONException, although every key comes from the
                    // source's own keys. The exception is rethrown unchecked so the merge methods
                    // need no throws clause.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
