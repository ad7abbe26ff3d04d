/*
 * Version policy that records both module versions in a SelectionResult and selects by comparing
 * them, favouring the remote one. For example, local 3 and remote 3 give selection 1, and local 5
 * and remote 2 give -1. zza is queried before zzb, and both calls are made on every selection.
 */
package app.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemotePreferredSelector implements DynamiteModule.VersionPolicy
{
	public RemotePreferredSelector()
	{
		super();
	}

	/**
	 * Unlike the local-preferred selector, versions.zzb is always queried with true, and ties give 1
	 * instead of -1. Both zero still yields 0.
	 */
	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException
	{
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		result.localVersion = versions.zza(context, moduleName);
		result.remoteVersion = versions.zzb(context, moduleName, true);
		if ((result.localVersion == 0) && (result.remoteVersion == 0))
			result.selection = 0;
		else if (result.remoteVersion >= result.localVersion)
			result.selection = 1;
		else
			result.selection = -1;
		return result;
	}
}
