/*
 * Keeps a final reference to the Owner given at construction.
 */
package notify;

public class Dispatcher {
    public final Owner owner;

    public Dispatcher(Owner owner) {
        this.owner = owner;
    }
}
