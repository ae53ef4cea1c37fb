package com.belvara.iot.base;

/**
 * A screen whose work is done by a presenter, which the screen creates in initView.
 */
public abstract class BaseMvpActivity<P> extends AppBaseActivity {

    public P presenter;
}
