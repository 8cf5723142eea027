// Glide looks this class up by name to find the app's module and request manager factory. It is
// normally written by Glide's annotation processor, but that processor would also write its own
// GlideRequests into the module's package, clashing with the project's class, so the project
// holds this one class itself.

package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import dravalio.draw.project.utils.glide.GlideRequestManager;
import dravalio.draw.project.utils.glide.NoCacheGlideModule;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final NoCacheGlideModule appGlideModule = new NoCacheGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * With manifest parsing off, Glide looks for no module declared in the manifest, so
     * NoCacheGlideModule is the only source of options and components.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every request manager through this factory, so each one it hands out is a
        // GlideRequestManager.
        return GlideRequestManager::new;
    }
}
