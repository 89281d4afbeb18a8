package appmodule;

import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.usecase.brands.DefaultSearchBrandsUseCase;
import com.vallario.domain.usecase.brands.SearchBrandsUseCase;

/**
 * A new use case over the brands repository on each call.
 */
public final class SearchBrandsUseCaseFactory {
    public static SearchBrandsUseCase newInstance(BrandsListRepository repository) {
        return new DefaultSearchBrandsUseCase(repository);
    }
}
