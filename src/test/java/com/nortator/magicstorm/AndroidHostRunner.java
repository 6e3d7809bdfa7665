package com.nortator.magicstorm;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads javax.microedition.lcdui.* inside the sandbox.
 *
 * Robolectric never loads "javax." classes in its sandbox, so those classes would come from the
 * outer class loader, where their supertypes (Graphics extends SpriteBatch) are other classes than
 * the sandbox's libGDX: the first sandbox class that passes a Graphics on as a SpriteBatch
 * (MagicStormMap, reached from the exit dialog's cancel) then fails with VerifyError.
 */
public class AndroidHostRunner extends RobolectricTestRunner {

	private static final String LCDUI = "javax.microedition.lcdui.";

	public AndroidHostRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b =
				new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire,
				b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
				b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith(LCDUI) || super.shouldAcquire(name);
			}

			// Not equal to a plain configuration, so no sandbox of a plain runner is reused.
			@Override
			public boolean equals(Object o) {
				return o != null && o.getClass() == getClass() && super.equals(o);
			}

			@Override
			public int hashCode() {
				return super.hashCode() * 31 + LCDUI.hashCode();
			}
		};
	}
}
