/*
 * Function type with one method that maps one Object to another.
 */
package unnamed;

public interface Mapper {
    Object apply(Object obj);
}
