package app.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemotePreferredSelector implements DynamiteModule.b_2
{
	public RemotePreferredSelector()
	{
		super();
	}

	/**
	 * Unlike the local-preferred selector, versions.a is always queried with true, and ties give 1
	 * instead of -1. Both zero still yields 0.
	 */
	@Override
	public final DynamiteModule.b_2.a_2 a(Context context, String moduleName, DynamiteModule.b_2.b_3 versions)
	{
		DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
		result.a = versions.b(context, moduleName);
		result.b = versions.a(context, moduleName, true);
		if ((result.a == 0) && (result.b == 0))
			result.c = 0;
		else if (result.b >= result.a)
			result.c = 1;
		else
			result.c = -1;
		return result;
	}
}
