/*
 * A Callback2 that ignores both success and failure, for calls whose outcome needs no handling.
 */
package app.ui.helper;

import com.quavador.dca.Callback2;

public final class EmptyCallback2 implements Callback2
{
    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        
    }
}
