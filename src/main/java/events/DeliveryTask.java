package events;

import java.util.Map;
import java.util.concurrent.Executor;

import core.events.Event;
import core.events.Listener;

/** Hands one event to one listener, on the executor that the listener was subscribed with. */
public class DeliveryTask implements Runnable {

    public final Map.Entry<Listener<Object>, Executor> entry;
    public final Event<?> event;

    public DeliveryTask(Map.Entry<Listener<Object>, Executor> entry, Event<?> event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void run() {
        entry.getKey().handle((Event<Object>) event);
    }
}
