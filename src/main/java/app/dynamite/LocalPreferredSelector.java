package app.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalPreferredSelector implements DynamiteModule.b_2
{
	public LocalPreferredSelector()
	{
		super();
	}

	/**
	 * Fills a from versions.b first; versions.a gets true only when a is 0. Then c is 0 if both
	 * are 0, -1 when a >= b (ties give -1), else 1.
	 */
	@Override
	public final DynamiteModule.b_2.a_2 a(Context context, String moduleName, DynamiteModule.b_2.b_3 versions)
	{
		DynamiteModule.b_2.a_2 result = new DynamiteModule.b_2.a_2();
		result.a = versions.b(context, moduleName);
		if (result.a != 0)
			result.b = versions.a(context, moduleName, false);
		else
			result.b = versions.a(context, moduleName, true);
		if ((result.a == 0) && (result.b == 0))
			result.c = 0;
		else if (result.a >= result.b)
			result.c = -1;
		else
			result.c = 1;
		return result;
	}
}
