/*
 * Declares one callback, doWork, for an implementer to run its work.
 */
package com.ObneLio.photopicker.myinterface;

public interface IHandler
{
    void doWork();
}
