/*
 * Delivers events to the listeners registered for each event class, running each one through the
 * executor given when it subscribed. Events published before dispatchPendingEvents is called are
 * held in a queue, and that call replays them once and switches the bus to direct delivery. The
 * subscriber map is read and written only inside methods synchronized on the bus, while delivery
 * happens outside the lock.
 */
package events;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import androidx.core.util.Preconditions;
import core.events.Event;
import core.events.Listener;
import core.events.Publisher;
import core.events.Subscriber;

/** In memory event bus. */
public class EventBus implements Publisher, Subscriber {

    public final Executor executor;
    /**
     * Keys must match the type of the published events. The inner map keeps one executor per
     * listener, so subscribing the same listener again for a type replaces its executor.
     */
    public final Map<Class<?>, ConcurrentHashMap<Listener<Object>, Executor>> subscribers = new HashMap<>();

    /** Pending events, or null if all pending events have been dispatched. */
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    public void dispatchPendingEvents() {
        Queue<Event<?>> localQueue;
        synchronized (this) {
            // Swapping the queue to null under the lock makes later publishes deliver directly and
            // turns a second call into a no-op.
            if (pendingEvents != null) {
                localQueue = pendingEvents;
                pendingEvents = null;
            } else {
                localQueue = null;
            }
        }

        if (localQueue != null) {
            for (Event<?> event : localQueue) {
                // Replayed outside the lock; pendingEvents is already null, so each event is
                // delivered rather than queued again.
                publish(event);
            }
        }
    }

    @Override
    public synchronized <T> void subscribe(
            Class<T> type, Executor executor, Listener<? super T> listener) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);

        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ConcurrentHashMap<>());
        }
        subscribers.get(type).put((Listener<Object>) listener, executor);
    }

    @Override
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        // The returned set is a live view of the ConcurrentHashMap, whose weakly consistent
        // iterator tolerates subscriptions made during this loop.
        for (Map.Entry<Listener<Object>, Executor> entry : getListeners(event)) {
            entry.getValue().execute( new DeliveryTask(entry, event));
        }
    }

    public final synchronized Set<Map.Entry<Listener<Object>, Executor>> getListeners(Event<?> event) {
        Map<Listener<Object>, Executor> allListeners = subscribers.get(event.type);
        return allListeners == null ? Collections.<Map.Entry<Listener<Object>, Executor>>emptySet()
                : allListeners.entrySet();
    }
}
