// Stand-in for the GitLab CI Kotlin DSL (com.github.pcimcioch:gitlab-ci-kotlin-dsl), which the registry here does not serve.
package pcimcioch.gitlabci.dsl.job

class JobDsl(val name: String) {
    var image: String? = null
    var script = listOf<String>()

    fun image(name: String) {
        image = name
    }

    fun script(vararg commands: String) {
        script = commands.toList()
    }
}

fun createJob(name: String, block: JobDsl.() -> Unit) = JobDsl(name).apply(block)
