package com.talmetra.ceexport.example;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the plug-in's classes the way the host's bundle class loader does: over the class path, with the
 * platform loader as parent, and a resource name that begins with "/" is found from the root of the plug-in.
 */
public class BundleClassLoader extends URLClassLoader {

	public BundleClassLoader() throws MalformedURLException {
		super(classPath(), ClassLoader.getPlatformClassLoader());
	}

	private static URL[] classPath() throws MalformedURLException {
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++) {
			urls[i] = new File(entries[i]).toURI().toURL();
		}
		return urls;
	}

	@Override
	public URL findResource(String name) {
		return super.findResource(name.startsWith("/") ? name.substring(1) : name);
	}
}
