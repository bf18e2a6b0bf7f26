/* Stand-in for the core SDK's event subscriber. */
package core.events;

import java.util.concurrent.Executor;

public interface Subscriber {

    <T> void subscribe(Class<T> type, Executor executor, Listener<? super T> listener);
}
