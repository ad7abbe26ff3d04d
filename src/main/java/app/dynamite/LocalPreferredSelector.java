package app.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalPreferredSelector implements DynamiteModule.VersionPolicy
{
	public LocalPreferredSelector()
	{
		super();
	}

	/**
	 * Fills localVersion from versions.zza first; versions.zzb gets true only when it is 0. Then selection is 0 if both
	 * are 0, -1 when local >= remote (ties give -1), else 1.
	 */
	@Override
	public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException
	{
		DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
		result.localVersion = versions.zza(context, moduleName);
		if (result.localVersion != 0)
			result.remoteVersion = versions.zzb(context, moduleName, false);
		else
			result.remoteVersion = versions.zzb(context, moduleName, true);
		if ((result.localVersion == 0) && (result.remoteVersion == 0))
			result.selection = 0;
		else if (result.localVersion >= result.remoteVersion)
			result.selection = -1;
		else
			result.selection = 1;
		return result;
	}
}
