/*
 * A map that caches one reusable Matcher per Pattern. getMatcher creates and stores a matcher the
 * first time it sees a pattern, and otherwise resets the stored one onto the new input.
 * removeEldestEntry caps the size according to sizeTier; the constructor's accessOrder flag
 * decides whether "eldest" means least recently inserted or least recently used.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcherCache extends LinkedHashMap {
   public final int sizeTier;

   public PatternMatcherCache(int initialCapacity, float loadFactor, boolean accessOrder, int sizeTier) {
      super(initialCapacity, loadFactor, accessOrder);
      this.sizeTier = sizeTier;
   }

   public static Matcher getMatcher(PatternMatcherCache cache, String query, Pattern pattern) {
      Matcher matcher = (Matcher)cache.get(pattern);
      if (matcher == null) {
         matcher = pattern.matcher(query);
         cache.put(pattern, matcher);
         return matcher;
      } else {
         // The same Matcher object is handed to every caller of a pattern, so this reset discards
         // any match state an earlier caller still holds.
         matcher.reset(query);
         return matcher;
      }
   }

   // Evicts the eldest matcher once the tier's capacity is exceeded
   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      switch (this.sizeTier) {
         case 0:
            // For example, in tier 0 the fifth put makes the size 5, which is above 4, so the
            // eldest matcher is dropped. Every other tier allows 32 entries.
            return this.size() > 4;
         default:
            return this.size() > 32;
      }
   }
}
