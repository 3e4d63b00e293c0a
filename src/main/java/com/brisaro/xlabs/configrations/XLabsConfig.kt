/*
 * Carries the account, tenant and workspace-to-identifier settings handed to XLabsCore.initialize.
 * It is built through a fluent Builder whose build call copies the builder's current values into
 * read-only properties.
 */
package com.brisaro.xlabs.configrations

class XLabsConfig private constructor(builder: Builder) {

    val mainAccountId: String?
    val tenantId: String?
    val workspaceIdAndIdentifierMap: Map<String, String>?

    init {
        this.mainAccountId = builder.mainAccountId
        this.tenantId = builder.tenantId
        this.workspaceIdAndIdentifierMap = builder.workspaceIdAndIdentifierMap
    }

    /**
     * Each setter returns the same builder so calls can chain, and the private setters mean fields
     * change only through these methods. build does no checks, so any field may stay null.
     */
    class Builder {
        var mainAccountId: String? = null
            private set
        var tenantId: String? = null
            private set
        var workspaceIdAndIdentifierMap: Map<String, String>? = null
            private set

        fun setMainAccountId(mainAccountId: String?): Builder {
            this.mainAccountId = mainAccountId
            return this
        }

        fun setTenantId(tenantId: String?): Builder {
            this.tenantId = tenantId
            return this
        }

        fun setWorkspaceIdAndIdentifierMap(workspaceIdAndIdentifierMap: Map<String, String>?): Builder {
            this.workspaceIdAndIdentifierMap = workspaceIdAndIdentifierMap
            return this
        }

        fun build(): XLabsConfig {
            return XLabsConfig(this)
        }
    }
}
