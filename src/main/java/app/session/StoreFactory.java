/*
 * Builds a new SessionStore on each get from three providers, queried on every call in the order
 * session, service, DataStore.
 */
package app.session;

import androidx.datastore.core.DataStore;

public final class StoreFactory implements s2.b_2 {
    private final o5.a_2 sessionProvider;
    private final o5.a_2 serviceProvider;
    private final o5.a_2 dataStoreProvider;

    public StoreFactory(o5.a_2 sessionProvider, o5.a_2 serviceProvider, o5.a_2 dataStoreProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static StoreFactory create(o5.a_2 sessionProvider, o5.a_2 serviceProvider, o5.a_2 dataStoreProvider) {
        return new StoreFactory(sessionProvider, serviceProvider, dataStoreProvider);
    }

    public static SessionStore createStore(t5.i_2 session, q2.v0_2 service, DataStore dataStore) {
        return new SessionStore(session, service, dataStore);
    }

    @Override
    public SessionStore get() {
        // Provider values are cast to t5.i_2, q2.v0_2 and DataStore; a mismatched provider throws
        // ClassCastException only when get runs.
        return createStore((t5.i_2) this.sessionProvider.get(), (q2.v0_2) this.serviceProvider.get(), (DataStore) this.dataStoreProvider.get());
    }
}
