/*
 * Binder interface for the second dynamite loader; DynamiteLoaderV2Proxy implements it by sending
 * each method's arguments over binder.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.wrapper.IObjectWrapper;

public interface DynamiteLoaderV2Service extends IInterface
{
	IObjectWrapper createModuleContextV2(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper secondWrapper) throws RemoteException;

	IObjectWrapper createModuleContextV2Fallback(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper secondWrapper) throws RemoteException;
}
