/*
 * Fetches products by id from the injected interactor and converts the returned DTOs into
 * billing-client Product models. The one public method nests its work inside TaskHelper.wrap, then
 * ProductsRepositoryHolder.withRepository, then an IO-dispatcher context, so both the interactor
 * call and the mapping run within that nesting. The DTO list is first filtered to drop application
 * entries. Each remaining DTO is then rebuilt field by field, with type, status and subscription
 * periods converted through enum matches and nullable lets.
 */
package products.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ProductsRepositoryHolder
import products.ProductsInteractor
import tasks.Task
import tasks.TaskHelper
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.product.ProductStatus
import ru.rustore.sdk.billingclient.model.product.ProductSubscription
import ru.rustore.sdk.billingclient.model.product.ProductType
import ru.rustore.sdk.billingclient.model.product.SubscriptionPeriod
import products.dto.ProductStatusDto
import products.dto.ProductTypeDto

/**
 * The interactor is the only data source; everything else in this class is conversion from its
 * DTOs to Product models.
 */
public class ProductsUseCase(
    private val productsInteractor: ProductsInteractor,
) {

    /**
     * Returns a Task instead of suspending, so the caller receives the list through the Task, in
     * the interactor's order minus application entries. For example, DTOs typed SUBSCRIPTION,
     * APPLICATION and null yield two Products: the first typed SUBSCRIPTION, the second with a
     * null type.
     */
    public fun getProducts(
        productIds: List<String>,
    ): Task<List<Product>> =
        TaskHelper.wrap {
            ProductsRepositoryHolder.withRepository {
                // Switches to Dispatchers.IO so the interactor call and the mapping run off the
                // caller's thread.
                withContext(Dispatchers.IO) {
                    // getOrThrow turns a failed result into a thrown exception, so no mapping runs
                    // and no partial list is built. The filter uses !=, so DTOs whose type is null
                    // are kept.
                    productsInteractor.getProducts(productIds)
                        .getOrThrow()
                        .filter { it.type != ProductTypeDto.APPLICATION }
                        .map { productDto ->
                            productDto.run {
                                // Arguments are positional, so their order must match the Product
                                // constructor; swapping same-typed values such as title and
                                // description would still compile. Each subscription period is
                                // copied as years, months and days into a new SubscriptionPeriod,
                                // while a null period or a null subscription stays null.
                                Product(
                                    id,
                                    type?.let { type ->
                                        when (type) {
                                            ProductTypeDto.NON_CONSUMABLE -> ProductType.NON_CONSUMABLE
                                            ProductTypeDto.CONSUMABLE -> ProductType.CONSUMABLE
                                            ProductTypeDto.SUBSCRIPTION -> ProductType.SUBSCRIPTION
                                            // The when has no else branch, so every ProductTypeDto
                                            // constant needs a case for it to compile. APPLICATION
                                            // maps to null, just as a null DTO type does through
                                            // the safe call.
                                            ProductTypeDto.APPLICATION -> {
                                                null
                                            }
                                        }
                                    },
                                    status.let { status ->
                                        when (status) {
                                            // Status goes through a plain let, not a safe call, so
                                            // it is treated as non-null and maps one-to-one onto
                                            // ACTIVE or INACTIVE.
                                            ProductStatusDto.ACTIVE -> ProductStatus.ACTIVE
                                            ProductStatusDto.INACTIVE -> ProductStatus.INACTIVE
                                        }
                                    },
                                    title,
                                    price,
                                    description,
                                    priceLabel,
                                    amountLabel,
                                    currency,
                                    imageUrl,
                                    promoImageUrl,
                                    subscription?.let { subscription ->
                                        ProductSubscription(
                                            subscription.introductoryPeriod?.let { introductoryPeriod ->
                                                SubscriptionPeriod(
                                                    introductoryPeriod.years,
                                                    introductoryPeriod.months,
                                                    introductoryPeriod.days,
                                                )
                                            },
                                            subscription.freeTrialPeriod?.let { freeTrialPeriod ->
                                                SubscriptionPeriod(
                                                    freeTrialPeriod.years,
                                                    freeTrialPeriod.months,
                                                    freeTrialPeriod.days,
                                                )
                                            },
                                            subscription.gracePeriod?.let { gracePeriod ->
                                                SubscriptionPeriod(
                                                    gracePeriod.years,
                                                    gracePeriod.months,
                                                    gracePeriod.days,
                                                )
                                            },
                                            subscription.renewalLabel,
                                            subscription.trialLabel,
                                            subscription.renewalPeriod?.let { renewalPeriod ->
                                                SubscriptionPeriod(
                                                    renewalPeriod.years,
                                                    renewalPeriod.months,
                                                    renewalPeriod.days,
                                                )
                                            },
                                        )
                                    },
                                )
                            }
                        }
                }
            }
        }

}
