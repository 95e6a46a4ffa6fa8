/*
 * Builds a new SessionService on each get from five providers, and each provider is queried on
 * every call; create and createService let callers skip the constructors.
 */
package app.session;

public final class ServiceFactory implements s2.b_2 {
    private final o5.a_2 contextProvider;
    private final o5.a_2 ioProvider;
    private final o5.a_2 scopeProvider;
    private final o5.a_2 handlerProvider;
    private final o5.a_2 stateProvider;

    public ServiceFactory(o5.a_2 contextProvider, o5.a_2 ioProvider, o5.a_2 scopeProvider, o5.a_2 handlerProvider, o5.a_2 stateProvider) {
        this.contextProvider = contextProvider;
        this.ioProvider = ioProvider;
        this.scopeProvider = scopeProvider;
        this.handlerProvider = handlerProvider;
        this.stateProvider = stateProvider;
    }

    public static ServiceFactory create(o5.a_2 contextProvider, o5.a_2 ioProvider, o5.a_2 scopeProvider, o5.a_2 handlerProvider, o5.a_2 stateProvider) {
        return new ServiceFactory(contextProvider, ioProvider, scopeProvider, handlerProvider, stateProvider);
    }

    public static SessionService createService(q2.v0_2 context, j2.e_2 dispatcher, q2.b_2 scope, SessionAction handler, ConfigValues state) {
        return new SessionService(context, dispatcher, scope, handler, state);
    }

    @Override
    public SessionService get() {
        // Providers are read in argument order and cast to q2.v0_2, j2.e_2, q2.b_2, SessionAction
        // and ConfigValues; a provider of the wrong type fails here with ClassCastException, not
        // at construction.
        return createService((q2.v0_2) this.contextProvider.get(), (j2.e_2) this.ioProvider.get(), (q2.b_2) this.scopeProvider.get(), (SessionAction) this.handlerProvider.get(), (ConfigValues) this.stateProvider.get());
    }
}
