/*
 * Checks EventBus: events published before the first dispatchPendingEvents are held and then
 * handed over in order, later ones go out straight away, and each reaches only listeners of its
 * own type, run on the executor given at subscribe.
 */
package events;

import static org.junit.Assert.assertEquals;

import core.events.Event;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    final EventBus bus = new EventBus(Runnable::run);
    final List<Object> strings = new ArrayList<>();

    @Test
    public void pendingEventsWaitForDispatchThenEventsGoAtOnce() {
        bus.subscribe(String.class, Runnable::run, event -> strings.add(event.payload));
        bus.publish(new Event<>(String.class, "first"));
        bus.publish(new Event<>(String.class, "second"));
        assertEquals(List.of(), strings);

        bus.dispatchPendingEvents();
        assertEquals(List.of("first", "second"), strings);
        // The first dispatch cleared the held events, so a second one sends nothing again.
        bus.dispatchPendingEvents();
        assertEquals(List.of("first", "second"), strings);

        bus.publish(new Event<>(String.class, "third"));
        assertEquals(List.of("first", "second", "third"), strings);
    }

    @Test
    public void eachEventGoesOnlyToItsTypeOnItsListenersExecutor() {
        List<Runnable> queued = new ArrayList<>();
        List<Object> integers = new ArrayList<>();
        // This executor only stores the delivery task, so the test decides when it runs.
        bus.subscribe(String.class, queued::add, event -> strings.add(event.payload));
        bus.subscribe(Integer.class, Runnable::run, event -> integers.add(event.payload));
        bus.dispatchPendingEvents();

        bus.publish(new Event<>(Integer.class, 7));
        assertEquals(List.of(7), integers);
        // The Integer event created no task for the String listener.
        assertEquals(List.of(), queued);

        bus.publish(new Event<>(String.class, "text"));
        assertEquals(List.of(7), integers);
        assertEquals(List.of(), strings);
        queued.get(0).run();
        assertEquals(List.of("text"), strings);
    }
}
