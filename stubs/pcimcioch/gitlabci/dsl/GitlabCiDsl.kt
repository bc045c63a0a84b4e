// Stand-in for the GitLab CI Kotlin DSL (com.github.pcimcioch:gitlab-ci-kotlin-dsl), which the registry here does not serve.
package pcimcioch.gitlabci.dsl

import pcimcioch.gitlabci.dsl.job.JobDsl

class GitlabCiDsl {
    val jobs = mutableListOf<JobDsl>()

    operator fun JobDsl.unaryPlus() {
        jobs += this
    }
}
