/*
 * Builds a new ClickInfo on each get from two ConfigSource values, asking the first provider and
 * then the second every time; a provider that returns anything other than a ConfigSource throws
 * ClassCastException.
 */
package app.session;

public final class PairFactory implements s2.b_2 {
    private final o5.a_2 firstProvider;
    private final o5.a_2 secondProvider;

    public PairFactory(o5.a_2 firstProvider, o5.a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static PairFactory create(o5.a_2 firstProvider, o5.a_2 secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    public static ClickInfo createPair(ConfigSource first, ConfigSource second) {
        return new ClickInfo(first, second);
    }

    @Override
    public ClickInfo get() {
        return createPair((ConfigSource) this.firstProvider.get(), (ConfigSource) this.secondProvider.get());
    }
}
