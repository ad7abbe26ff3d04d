/*
 * Client-side binder proxy that marshals calls to a remote dynamite loader object named by the
 * descriptor string passed to BinderProxy. Each method takes a fresh parcel from obtainParcel,
 * writes its arguments in a fixed order and sends them with transactAndReply under its own
 * transaction code. The write order and codes must match what the remote side reads.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;
import binder.ParcelUtils;
import helpers.ObjectWrapperHelper;
import app.dynamic.wrapper.IObjectWrapper;

public final class DynamiteLoaderProxy extends BinderProxy implements DynamiteLoaderService
{
	public DynamiteLoaderProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
	}

	@Override
	public final IObjectWrapper createModuleWrapper(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException
	{
		Parcel data = this.obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		data.writeInt(version);
		// The reply goes to ObjectWrapperHelper.fromParcel to rebuild the returned wrapper; the
		// legacy call sends identical arguments under code 2 instead of 4.
		return ObjectWrapperHelper.fromParcel(transactAndReply(4, data));
	}

	@Override
	public final IObjectWrapper createModuleWrapperLegacy(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException
	{
		Parcel data = obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		data.writeInt(version);
		return ObjectWrapperHelper.fromParcel(transactAndReply(2, data));
	}

	@Override
	public final int getVersion() throws RemoteException
	{
		// Adds no arguments of its own; the reply holds one int and is recycled once it has been
		// read.
		Parcel reply = transactAndReply(6, obtainParcel());
		int i = reply.readInt();
		reply.recycle();
		return i;
	}

	@Override
	public final int queryLocalModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException
	{
		Parcel data = obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		// The boolean travels as an int, 1 for true and 0 for false; codes 3 and 5 separate the
		// local and remote queries, which share this layout.
		data.writeInt(flag ? 1 : 0);
		Parcel reply = transactAndReply(3, data);
		int i = reply.readInt();
		reply.recycle();
		return i;
	}

	@Override
	public final int queryRemoteModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException
	{
		Parcel data = obtainParcel();
		ParcelUtils.writeWrapper(data, wrapper);
		data.writeString(moduleName);
		data.writeInt(flag ? 1 : 0);
		Parcel reply = transactAndReply(5, data);
		int i = reply.readInt();
		reply.recycle();
		return i;
	}
}
