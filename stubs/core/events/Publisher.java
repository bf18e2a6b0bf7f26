/* Stand-in for the core SDK's event publisher. */
package core.events;

public interface Publisher {

    void publish(Event<?> event);
}
