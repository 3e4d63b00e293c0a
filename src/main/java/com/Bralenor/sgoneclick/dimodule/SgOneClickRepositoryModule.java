/*
 * Supplies an SgOneClickRepository for a given service by delegating to
 * SgOneClickDiModule.INSTANCE, and throws NullPointerException if that call returns null.
 */
package com.Bralenor.sgoneclick.dimodule;

import com.Bralenor.sgoneclick.domain.repositories.SgOneClickRepository;
import com.Bralenor.sgoneclick.domain.service.SgOneClickService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SgOneClickRepositoryModule {
  public static SgOneClickRepository provideRepository(SgOneClickService service) {
    return Preconditions.checkNotNullFromProvides(SgOneClickDiModule.INSTANCE.provideRepository(service));
  }
}
