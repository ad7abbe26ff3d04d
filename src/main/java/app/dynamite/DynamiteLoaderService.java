/*
 * Binder interface for the dynamite loader calls; DynamiteLoaderProxy implements it on the client
 * side.
 */
package app.dynamite;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.wrapper.IObjectWrapper;

public interface DynamiteLoaderService extends IInterface
{
	int getVersion() throws RemoteException;

	/**
	 * createModuleWrapper and createModuleWrapperLegacy take the same arguments; the proxy sends
	 * them under transaction codes 4 and 2.
	 */
	IObjectWrapper createModuleWrapper(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException;

	IObjectWrapper createModuleWrapperLegacy(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException;

	int queryLocalModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException;

	int queryRemoteModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException;
}
