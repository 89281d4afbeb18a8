package appmodule;

import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.usecase.brands.DefaultGetBrandsUseCase;
import com.vallario.domain.usecase.brands.GetBrandsUseCase;

/**
 * A new use case over the brands repository on each call.
 */
public final class GetBrandsUseCaseFactory {
    public static GetBrandsUseCase newInstance(BrandsListRepository repository) {
        return new DefaultGetBrandsUseCase(repository);
    }
}
