/*
 * Tests the render-check job helpers by running each job's script in a temporary workspace that
 * holds ci/a.yml, where an unchanged file is expected to pass and a rewritten one to fail. The
 * second test expects ciRenderCheckJob to add each job it creates to the DSL's job list, in call
 * order.
 */
package cc.zenlenia.gitlab_ci_kotlin_dsl_extensions.common_jobs

import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import pcimcioch.gitlabci.dsl.GitlabCiDsl
import pcimcioch.gitlabci.dsl.job.JobDsl

class CommonJobsTest {
    private fun runScript(job: JobDsl): Process {
        val dir = createTempDirectory().toFile()
        File(dir, "ci").mkdir()
        File(dir, "ci/a.yml").writeText("a")
        // With -e the shell stops at the first failing command, and merging stderr into stdout
        // lets tests read every message from one stream.
        return ProcessBuilder("sh", "-ec", job.script.joinToString("\n")).directory(dir).redirectErrorStream(true).start()
    }

    @Test
    fun createCiRenderCheckJob() {
        val same = createCiRenderCheckJob("check", renderCommand = "true", path = "ci/a.yml")
        assertEquals("check", same.name)
        assertEquals("gradle:latest", same.image)
        // The render command true leaves a.yml unchanged, so the check is expected to exit 0.
        assertEquals(0, runScript(same).waitFor())

        val changed = createCiRenderCheckJob("check", renderCommand = "echo b > ci/a.yml", path = "ci/a.yml") { image("alpine") }
        assertEquals("alpine", changed.image)
        val failed = runScript(changed)
        // Overwriting a.yml with b is expected to make the check exit 1 and print its message.
        assertEquals(1, failed.waitFor())
        assertTrue("Please render your Gitlab Ci Changes" in failed.inputStream.reader().readText())
    }

    @Test
    fun ciRenderCheckJob() {
        val ci = GitlabCiDsl()
        val jobs = listOf("a.yml", "b.yml").map { ci.ciRenderCheckJob(it, path = it) }
        assertEquals(jobs, ci.jobs)
    }
}
