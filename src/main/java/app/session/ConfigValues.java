/*
 * Declares boxed, nullable count, ratio and flag getters, a boolean enabled test, and fetch.
 */
package app.session;

public interface ConfigValues {
   Integer getCount();

   Object fetch(SessionConfig action, t5.e_2 continuation);

   Double getRatio();

   boolean isEnabled();

   Boolean getEnabledFlag();
}
