/*
 * Declares the Dagger component tree for BaseApplication under Hilt's scopes. SingletonC is the
 * root, with ServiceC and ActivityRetainedC beneath it; ActivityC and ViewModelC sit beneath the
 * retained component, FragmentC and ViewC beneath ActivityC, and ViewWithFragmentC beneath
 * FragmentC. Each child is attached by a small builder module: its subcomponents attribute names
 * the child, and its @Binds method exposes the child's Builder as the matching Hilt builder type.
 * Hilt's component managers reach those builders through the entry-point interfaces each parent
 * implements. Bindings flow downward, so RepositoryModule's bindings are visible in every child.
 */
package com.velrelix.epcube.app;

import com.velrelix.epcube.di.ActivityModule;
import com.velrelix.epcube.di.RepositoryModule;
import com.velrelix.epcube.ui.activity.data.DataActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.DebugGridActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.DebugGridAreaActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.DeviceUpdate2Activity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.DeviceUpdateActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.grid.DebugGridConfigActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.grid.eu.EUAutoTestActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.BleConnectActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.LiteInstallActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallBluetoothFragment_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallGridAreaFragment_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallUpdateFragment_GeneratedInjector;
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallUpdateViewModel_HiltModules;
import com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel_HiltModules;
import com.velrelix.epcube.ui.activity.debug.viewmodel.DeviceUpdateViewModel2_HiltModules;
import com.velrelix.epcube.ui.activity.debug.viewmodel.DeviceUpdateViewModel_HiltModules;
import com.velrelix.epcube.ui.activity.home.HomeActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.login.LoginActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.login.LoginViewModel_HiltModules;
import com.velrelix.epcube.ui.activity.user.UpdateAccountActivity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.user.UpdatePassword2Activity_GeneratedInjector;
import com.velrelix.epcube.ui.activity.user.UpdatePasswordActivity_GeneratedInjector;
import com.velrelix.epcube.ui.fragment.DataFragment_GeneratedInjector;
import com.velrelix.epcube.ui.fragment.HomeFragment_GeneratedInjector;
import com.velrelix.epcube.ui.fragment.SetFragment_GeneratedInjector;
import com.velrelix.epcube.ui.fragment.SupportFragment_GeneratedInjector;
import com.velrelix.epcube.ui.fragment.viewmodel.DataViewModel_HiltModules;
import com.velrelix.epcube.ui.fragment.viewmodel.HomeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class BaseApplication_HiltComponents {
  /**
   * Every component and module is a nested type, and this constructor keeps the holder from being
   * instantiated.
   */
  private BaseApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installing this module in SingletonC attaches ActivityRetainedC as its child.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Dagger implements this abstract method, so a request for ActivityRetainedComponentBuilder
     * yields ActivityRetainedC.Builder. The retained-component manager reaches it through the
     * builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Parent of both ActivityC and ViewModelC. Each of the seven view models with a KeyModule here
   * also has a BindsModule in ViewModelC, and that pairing must be kept when a view model is added
   * or removed.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DataViewModel_HiltModules.KeyModule.class,
          DebugGridViewModel_HiltModules.KeyModule.class,
          DeviceUpdateViewModel2_HiltModules.KeyModule.class,
          DeviceUpdateViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InstallUpdateViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares no methods itself; every method Dagger implements on it comes from
    // ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, giving it ServiceC as a child.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * A request for ServiceComponentBuilder resolves to ServiceC.Builder, reached through
     * SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Has no modules and no injector interfaces, so services get only the bindings inherited from
   * SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Its methods come entirely from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC a child of the retained component rather
   * than of SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager builds ActivityC through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityModule bindings are visible here and in FragmentC, ViewC and ViewWithFragmentC below.
   * Each of the sixteen _GeneratedInjector interfaces adds an inject method for one activity, so
   * an activity must be listed here to be injected by this component.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements DataActivity_GeneratedInjector,
      DebugGridActivity_GeneratedInjector,
      DebugGridAreaActivity_GeneratedInjector,
      DeviceUpdate2Activity_GeneratedInjector,
      DeviceUpdateActivity_GeneratedInjector,
      DebugGridConfigActivity_GeneratedInjector,
      EUAutoTestActivity_GeneratedInjector,
      BleConnectActivity_GeneratedInjector,
      LiteInstallActivity_GeneratedInjector,
      NewConfigActivity_GeneratedInjector,
      NewInstallActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      UpdateAccountActivity_GeneratedInjector,
      UpdatePassword2Activity_GeneratedInjector,
      UpdatePasswordActivity_GeneratedInjector,
      ActivityComponent,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Its methods come entirely from ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each FragmentC is built from, and sees the bindings of, its host
   * activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this builder through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Injects the seven listed fragments, and its only module attaches ViewWithFragmentC.
   * FragmentEntryPoint serves fragments here as ActivityEntryPoint serves activities in ActivityC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements InstallBluetoothFragment_GeneratedInjector,
      InstallGridAreaFragment_GeneratedInjector,
      InstallUpdateFragment_GeneratedInjector,
      DataFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      SetFragment_GeneratedInjector,
      SupportFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Its methods come entirely from FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so ViewC hangs off the activity and cannot see fragment-level
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Reached through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Has no modules, so views here get only the bindings inherited from their parents, up to the
   * activity level.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Its methods come entirely from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so view models are built under the retained component rather
   * than under ActivityC, and they cannot receive ActivityC's bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC.Builder under the ViewModelComponentBuilder type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Holds the BindsModule of each of the seven view models plus the Hilt factory module. It
   * implements ViewModelFactoriesEntryPoint, through which the factory reads those bindings.
   */
  @Subcomponent(
      modules = {
          DataViewModel_HiltModules.BindsModule.class,
          DebugGridViewModel_HiltModules.BindsModule.class,
          DeviceUpdateViewModel2_HiltModules.BindsModule.class,
          DeviceUpdateViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InstallUpdateViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // Its methods come entirely from ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC, which places ViewWithFragmentC below the fragment.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules of its own and sees fragment, activity, retained and singleton bindings through
   * its parents.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Its methods come entirely from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
