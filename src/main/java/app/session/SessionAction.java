/*
 * Declares one invoke taking a map, two c6.p_2 values and a continuation.
 */
package app.session;

import c6.p_2;

import java.util.Map;

public interface SessionAction {
   Object invoke(Map map, p_2 first, p_2 second, t5.e_2 continuation);
}
