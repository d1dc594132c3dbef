package wf

enum class ProductStatusDto {
    ACTIVE,
    INACTIVE,
}
