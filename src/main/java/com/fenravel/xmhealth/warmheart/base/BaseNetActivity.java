/*
 * Adds nothing to BaseActivity; subclasses inherit its lifecycle and abstract hooks unchanged.
 */
package com.fenravel.xmhealth.warmheart.base;

public abstract class BaseNetActivity extends BaseActivity {
}
