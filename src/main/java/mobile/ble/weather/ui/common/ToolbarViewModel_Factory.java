/*
 * Supplies ToolbarViewModel instances for Dagger by building one with the no-argument constructor
 * and running the stored members injector on it before returning it.
 */
package mobile.ble.weather.ui.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ToolbarViewModel_Factory implements Factory<ToolbarViewModel> {
  private final MembersInjector<ToolbarViewModel> toolbarViewModelMembersInjector;

  public ToolbarViewModel_Factory(MembersInjector<ToolbarViewModel> toolbarViewModelMembersInjector) {
    assert toolbarViewModelMembersInjector != null;
    this.toolbarViewModelMembersInjector = toolbarViewModelMembersInjector;
  }

  @Override
  public ToolbarViewModel get() {
    // A fresh object is built on every get(); nothing is cached here.
    return MembersInjectors.injectMembers(toolbarViewModelMembersInjector, new ToolbarViewModel());
  }

  public static Factory<ToolbarViewModel> create(MembersInjector<ToolbarViewModel> toolbarViewModelMembersInjector) {
    return new ToolbarViewModel_Factory(toolbarViewModelMembersInjector);
  }
}
