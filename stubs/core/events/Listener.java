/* Stand-in for the core SDK's event listener. */
package core.events;

public interface Listener<T> {

    void handle(Event<T> event);
}
