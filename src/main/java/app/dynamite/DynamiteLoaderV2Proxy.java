/*
 * Binder proxy for the second dynamite loader interface. Both calls send a wrapper, a module name,
 * a version int and a second wrapper, in that order, and rebuild a wrapper from the reply through
 * ObjectWrapperHelper.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;
import binder.ParcelUtils;
import helpers.ObjectWrapperHelper;
import app.dynamic.wrapper.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends BinderProxy implements DynamiteLoaderV2Service
{
	public DynamiteLoaderV2Proxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
	}

	@Override
	public final IObjectWrapper createModuleContextV2(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper secondWrapper) throws RemoteException
	{
		Parcel data = obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		data.writeInt(version);
		ParcelUtils.writeWrapper(data, secondWrapper);
		return ObjectWrapperHelper.fromParcel(transactAndReply(2, data));
	}

	@Override
	public final IObjectWrapper createModuleContextV2Fallback(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper secondWrapper) throws RemoteException
	{
		Parcel data = obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		data.writeInt(version);
		ParcelUtils.writeWrapper(data, secondWrapper);
		// Same parcel layout as createModuleContextV2; only transaction code 3 instead of 2 tells
		// the remote side which call this is.
		return ObjectWrapperHelper.fromParcel(transactAndReply(3, data));
	}
}
