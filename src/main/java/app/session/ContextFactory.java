/*
 * Builds a new ChannelConfig on each get from the Context its provider returns, asking the
 * provider every time; createBuilder does the same for a Context already in hand.
 */
package app.session;

import android.content.Context;

public final class ContextFactory implements s2.b_2 {
    private final o5.a_2 provider;

    public ContextFactory(o5.a_2 provider) {
        this.provider = provider;
    }

    public static ContextFactory create(o5.a_2 provider) {
        return new ContextFactory(provider);
    }

    public static ChannelConfig createBuilder(Context context) {
        return new ChannelConfig(context);
    }

    @Override
    public ChannelConfig get() {
        return createBuilder((Context) this.provider.get());
    }
}
