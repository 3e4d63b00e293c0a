/*
 * Builds a PreparePostOrderModulesUseCase2 by passing a CMS data source, a
 * PotpEnrollmentRepository and a Context to the module's provideLoyaltyUseCase, and rejects a null
 * result. All three arrive as providers and are requested on each get in the order CMS source,
 * repository, context. Whether instances are shared therefore depends on each provider.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule;

import android.content.Context;

import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenPostOrderPrepareModulesFactory implements Factory<PreparePostOrderModulesUseCase2> {
  private final NextGenOrderDiModule module;

  private final Provider<PostOrderCmsDataSource> cmsUseCaseProvider;

  private final Provider<PotpEnrollmentRepository> loyaltyRepositoryProvider;

  private final Provider<Context> contextProvider;

  public NextGenPostOrderPrepareModulesFactory(NextGenOrderDiModule module,
      Provider<PostOrderCmsDataSource> cmsUseCaseProvider,
      Provider<PotpEnrollmentRepository> loyaltyRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.cmsUseCaseProvider = cmsUseCaseProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreparePostOrderModulesUseCase2 get() {
    return provideUseCase(module, cmsUseCaseProvider.get(), loyaltyRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static path for callers that hold the dependencies themselves. The arguments are passed on
   * unchecked, and only the result is null-checked.
   */
  public static PreparePostOrderModulesUseCase2 provideUseCase(NextGenOrderDiModule instance,
      PostOrderCmsDataSource cmsUseCase, PotpEnrollmentRepository loyaltyRepository,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyUseCase(cmsUseCase, loyaltyRepository, context));
  }
}
