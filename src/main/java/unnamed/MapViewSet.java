/*
 * A set view over a BackingMap whose behaviour depends on mode: mode 0 acts as an entry set and
 * any other mode acts as a key set. The size always comes from the map's delegate. Membership and
 * iteration dispatch on mode, and iteration hands off to a MapIterator built with mode 0 or 1.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends BaseMutableSet implements MapSetView {
   public final int mode;
   public final BackingMap map;

   public MapViewSet(BackingMap map, int mode) {
      super();
      this.mode = mode;
      this.map = map;
   }

   @Override
   public final int getSize() {
      // Both branches read the delegate's size, so the mode never changes the count.
      switch (this.mode) {
         case 0:
            BackingMap backing = this.map;
            return backing.delegate.size();
         default:
            BackingMap keyBacking = this.map;
            return keyBacking.delegate.size();
      }
   }

   @Override
   public final boolean contains(Object element) {
      Object key;
      Map delegate;
      switch (this.mode) {
         case 0:
            // An entry matches only when the key's value equals the entry's value. A null value
            // matches only if the delegate also holds the key, which tells a key mapped to null
            // apart from an absent key. Any object that is not a Map.Entry falls through to false.
            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               BackingMap backing = this.map;
               key = entry.getKey();
               Object value = backing.get(key);
               if (value != null) {
                  return value.equals(entry.getValue());
               }

               if (entry.getValue() == null) {
                  delegate = this.map.delegate;
                  key = entry.getKey();
                  if (delegate.containsKey(key)) {
                     return true;
                  }
               }
            }
            break;
         default:
            // In key-set mode, membership is just a key lookup on the delegate.
            delegate = this.map.delegate;
            return delegate.containsKey(element);
      }

      return false;
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0:
            return new MapIterator(this.map, 0);
         default:
            // Every mode other than 0 iterates with MapIterator mode 1, matching the key-set
            // branch of contains.
            return new MapIterator(this.map, 1);
      }
   }
}
