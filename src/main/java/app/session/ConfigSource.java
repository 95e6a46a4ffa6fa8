/*
 * Declares scope, flag, ratio and fetch accessors; Defaults.fetchDefault returns p5.w_2.a without
 * using either argument.
 */
package app.session;

public interface ConfigSource {
   m6.b_2 getScope();

   Boolean getFlag();

   Object fetch(t5.e_2 continuation);

   Double getRatio();

   public abstract static class Defaults {
      public static Object fetchDefault(ConfigSource provider, t5.e_2 continuation) {
         return p5.w_2.a;
      }
   }
}
