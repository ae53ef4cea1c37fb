/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.belvara.iot.provider;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider
{
}
