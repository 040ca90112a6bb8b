/*
 * Supplies the radio and settings view models by class. getHiltViewModelMap maps each class to a
 * provider, and each provider's get builds a new instance from dependencies fetched out of the
 * parent component. The Builder must be given a SavedStateHandle and a ViewModelLifecycle before
 * build, but the component keeps neither of them.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.audio.ConnectionSoundPlayer;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.data.repository.LicenseRepository;
import com.renmedor.android.hardware.HardwarePTTMonitor;
import com.renmedor.android.network.NetworkManager;
import com.renmedor.android.service.ServiceManager;
import com.renmedor.android.util.HapticManager;
import com.renmedor.android.viewmodel.RadioViewModel;
import com.renmedor.android.viewmodel.RadioViewModel_Factory;
import com.renmedor.android.viewmodel.SettingsViewModel;
import com.renmedor.android.viewmodel.SettingsViewModel_Factory;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component, in the form Hilt generates for ViewModelCImpl: the key set tells the
 * activity's factory which view models are Hilt's, and the map builds each of them, unscoped, from
 * the singleton component's providers.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /** The @HiltViewModel classes (HiltViewModelMap.KeySet). */
    public static final Map<Class<?>, Boolean> KEY_SET = Map.of(RadioViewModel.class, true, SettingsViewModel.class, true);

    /**
     * Every dependency of both view models is fetched from this component's providers.
     */
    public final ParentComponent parentComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * The providers are created once per component, but get builds a new view model on every call.
     */
    public final Provider<ViewModel> radioViewModelProvider;
    public final Provider<ViewModel> settingsViewModelProvider;

    public ViewModelComponentImpl(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.parentComponent = parentComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        // The ids 0 and 1 pick the branch in SwitchingProvider.get and must match its cases.
        this.radioViewModelProvider = new SwitchingProvider(parentComponent, 0);
        this.settingsViewModelProvider = new SwitchingProvider(parentComponent, 1);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new immutable map is built on each call from the same two providers.
        return Map.of(RadioViewModel.class, this.radioViewModelProvider, SettingsViewModel.class, this.settingsViewModelProvider);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Neither view model is built through an assisted factory, so this map is empty.
        return Collections.emptyMap();
    }

    /**
     * One provider class serves both view models, and the id chooses which constructor runs.
     */
    public static final class SwitchingProvider implements Provider<ViewModel> {
        public final ParentComponent c;
        public final int id;

        public SwitchingProvider(ParentComponent parentComponent, int id) {
            this.c = parentComponent;
            this.id = id;
        }

        @Override
        public final ViewModel get() {
            switch (this.id) {
                // Each get on the parent's providers is made at construction time. The casts
                // narrow the provided values to the parameter types the factory expects.
                case 0: return RadioViewModel_Factory.newInstance((NetworkManager) c.networkManagerProvider.get(), (AudioManager) c.audioManagerProvider.get(), (ProfileRepository) c.profileRepositoryProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get(), (LicenseRepository) c.licenseRepositoryProvider.get(), (ServiceManager) c.serviceManagerProvider.get(), (HapticManager) c.hapticManagerProvider.get(), (HardwarePTTMonitor) c.hardwarePTTMonitorProvider.get(), (BlePTTMonitor) c.blePTTMonitorProvider.get(), (BatteryOptimizationHelper) c.batteryOptimizationManagerProvider.get(), (ConnectionSoundPlayer) c.connectionSoundPlayerProvider.get(), (MediaSessionManager) c.mediaSessionManagerProvider.get());
                case 1: return SettingsViewModel_Factory.newInstance((ProfileRepository) c.profileRepositoryProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get(), (LicenseRepository) c.licenseRepositoryProvider.get(), (AudioManager) c.audioManagerProvider.get());
                // No provider is created with any other id in this file.
                default: throw new AssertionError(this.id);
            }
        }
    }

    /** Builds one view-model component per view model store entry. */
    public static final class Builder implements ViewModelComponentBuilder {
        public final ParentComponent parentComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * These two fields only record what the caller supplied. build checks that both were set
         * and then does not pass either one on.
         */
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;

        public Builder(ParentComponent parentComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.parentComponent = parentComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Preconditions.checkNotNull throws a NullPointerException on null, so a missing
            // handle fails here rather than later.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public final ViewModelComponent build() {
            // build throws an IllegalStateException if either setter was skipped.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            // The new component depends only on the two parent components, never on the handle or
            // the lifecycle.
            return new ViewModelComponentImpl(this.parentComponent, this.activityRetainedComponent);
        }
    }
}
