/* Stand-in for Google's User Messaging Platform (consent services are not rebuilt): a form error. */
package com.google.android.ump;

public class FormError {
}
