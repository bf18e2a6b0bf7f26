/* Stand-in for the core SDK's event: a payload and the type that subscribers pick it by. */
package core.events;

public class Event<T> {

    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
