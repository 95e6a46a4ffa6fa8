/*
 * Holds named integer identifiers for XML resources as static fields. Callers pick an identifier
 * by field name, such as default_workspace_abroad_kr44, and the class has no lookup logic.
 */
package com.lorretra.launcher;

public final class R$xml {
    /**
     * These fields are static but not final, so any code can reassign them. Together the values
     * run from 2131951616 to 2131951632 with no gaps or repeats.
     */
    public static int preferences = 2131951630;
    public static int network_security_config = 2131951629;
    public static int default_workspace = 2131951618;
    public static int default_workspace_44 = 2131951619;
    public static int default_workspace_71 = 2131951620;
    public static int default_workspace_abroad = 2131951621;
    public static int default_workspace_abroad_44 = 2131951622;
    public static int default_workspace_abroad_71 = 2131951623;
    public static int default_workspace_abroad_kr = 2131951624;
    public static int default_workspace_abroad_kr44 = 2131951625;
    public static int default_workspace_abroad_kr_71 = 2131951626;
    public static int default_workspace_lenovo = 2131951627;
    public static int customized_educate_workspace = 2131951616;
    public static int customized_poker_workspace = 2131951617;
    public static int update_workspace = 2131951631;
    public static int update_workspace_no_telephony = 2131951632;

    /**
     * The private constructor stops other classes from creating instances.
     */
    private R$xml() {}
}
