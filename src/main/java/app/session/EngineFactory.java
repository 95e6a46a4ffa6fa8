/*
 * Builds a new Engine on each get from the current values of its two providers, cast to q2.b_2 and
 * t5.i_2 in that order; the static create and createEngine wrap the two constructors.
 */
package app.session;

public final class EngineFactory implements s2.b_2 {
    private final o5.a_2 dbProvider;
    private final o5.a_2 configProvider;

    public EngineFactory(o5.a_2 dbProvider, o5.a_2 configProvider) {
        this.dbProvider = dbProvider;
        this.configProvider = configProvider;
    }

    public static EngineFactory create(o5.a_2 dbProvider, o5.a_2 configProvider) {
        return new EngineFactory(dbProvider, configProvider);
    }

    public static Engine createEngine(q2.b_2 config, t5.i_2 holder) {
        return new Engine(config, holder);
    }

    @Override
    public Engine get() {
        return createEngine((q2.b_2) this.dbProvider.get(), (t5.i_2) this.configProvider.get());
    }
}
