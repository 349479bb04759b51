/*
 * Declares two background-work callbacks, one taking a boolean flag and one signalling completion.
 */
package com.ObneLio.photopicker.myinterface;

public interface IDoBackGround
{
    void onDoBackGround(boolean b);
    void onCompleted();
}
